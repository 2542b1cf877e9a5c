/*
 * Walks through the webshop repositories in the order a calling program would, using the context
 * 003_webshop ships. It saves a user, a hairdresser on that user, two customers, a details row, an
 * order and two items, then updates, looks up and deletes, printing each result as "step: result".
 * Each row is saved before any row that points at it, because RepositoriesTest shows that saves
 * pointing at unsaved rows fail. On an empty database the counts printed near the end are 2
 * customers, 1 order, 2 items, and 1 item left after the delete.
 */
package com.belvavan.module.webshop.example;

import com.belvavan.module.webshop.entity.CustomerDetails;
import com.belvavan.module.webshop.entity.IamCustomer;
import com.belvavan.module.webshop.entity.IamHairdresser;
import com.belvavan.module.webshop.entity.IamOrder;
import com.belvavan.module.webshop.entity.IamOrderItem;
import com.belvavan.module.webshop.entity.IamUser;
import com.belvavan.module.webshop.repository.CustomerDetailsRepository;
import com.belvavan.module.webshop.repository.IamCustomerRepository;
import com.belvavan.module.webshop.repository.IamHairdresserRepository;
import com.belvavan.module.webshop.repository.IamOrderItemRepository;
import com.belvavan.module.webshop.repository.IamOrderRepository;
import com.belvavan.module.webshop.repository.IamUserRepository;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Runs the webshop repositories as a calling program does, on the context that 003_webshop ships,
 * and prints what each step gives back.
 */
public class WebshopExample {

    public static void main(String[] args) {
        // This is the same context file RepositoriesTest loads, so the bean name and the six
        // repository types fetched below must exist in it.
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("webshop-context.xml");
        SessionFactory sessionFactory = context.getBean("apiSessionFactory", SessionFactory.class);
        IamUserRepository users = context.getBean(IamUserRepository.class);
        IamHairdresserRepository hairdressers = context.getBean(IamHairdresserRepository.class);
        IamCustomerRepository customers = context.getBean(IamCustomerRepository.class);
        CustomerDetailsRepository customerDetails = context.getBean(CustomerDetailsRepository.class);
        IamOrderRepository orders = context.getBean(IamOrderRepository.class);
        IamOrderItemRepository orderItems = context.getBean(IamOrderItemRepository.class);

        IamUser user = new IamUser();
        user.setLogin("alice");
        // save returns the new id and also writes it into user, which lets the next step print
        // user.getId().
        print("saved user alice, id", users.save(user));

        IamHairdresser hairdresser = new IamHairdresser();
        hairdresser.setUser(user);
        print("saved hairdresser on user " + user.getId() + ", id", hairdressers.save(hairdresser));

        // The customer helper ignores save's return value, so the ids printed for carol and dave
        // are read from the entities afterwards.
        IamCustomer carol = customer(customers, "carol", hairdresser);
        IamCustomer dave = customer(customers, "dave", hairdresser);
        print("saved customers carol and dave, ids", carol.getId() + ", " + dave.getId());

        CustomerDetails details = new CustomerDetails();
        details.setCustomer(carol);
        print("saved details for carol, id", customerDetails.save(details));

        IamOrder order = new IamOrder();
        order.setHairdresser(hairdresser);
        print("saved order, id", orders.save(order));

        // The order items have no repository save, so they are written in a session transaction.
        // The ids printed come from the two save calls, and commit runs after both.
        Session session = sessionFactory.getCurrentSession();
        session.beginTransaction();
        IamOrderItem first = new IamOrderItem();
        first.setOrder(order);
        IamOrderItem second = new IamOrderItem();
        second.setOrder(order);
        print("put in two order items, ids", session.save(first) + ", " + session.save(second));
        session.getTransaction().commit();

        // Each update returns the id the entity already carries, so every line in this block
        // prints that id.
        user.setLogin("alice.smith");
        print("updated user login to alice.smith", users.update(user));
        carol.setLogin("carol.jones");
        print("updated customer login to carol.jones", customers.update(carol));
        print("updated order", orders.update(order));
        print("updated hairdresser", hairdressers.update(hairdresser));
        // Moving the details from carol to dave makes the later lookups print 1 for dave and 0 for
        // carol.
        details.setCustomer(dave);
        print("moved details to dave", customerDetails.update(details));

        print("user by id", users.findById(user.getId()).get().getLogin());
        print("user by login alice.smith", users.findByLogin("alice.smith").get().getId());
        print("hairdresser by id, its user", hairdressers.findById(hairdresser.getId()).get().getUser().getId());
        print("hairdresser by user id", hairdressers.findByUserId(user.getId()).get().getId());
        print("customer by id", customers.findById(dave.getId()).get().getLogin());
        // carol was renamed above, so the lookup by "carol.jones" prints carol's id.
        print("customer by login carol.jones", customers.findByLogin("carol.jones").get().getId());
        print("customers the hairdresser created", customers.findAllByHairdresserId(hairdresser.getId()).size());
        // The details now belong to dave, so this prints "dave".
        print("details by id, its customer", customerDetails.findById(details.getId()).get().getCustomer().getLogin());
        print("details of dave", customerDetails.findByCustomerId(dave.getId()).size());
        print("details of carol", customerDetails.findByCustomerId(carol.getId()).size());
        print("order by id, its hairdresser", orders.findById(order.getId()).get().getHairdresser().getId());
        print("orders of the hairdresser", orders.findByHairdresserId(hairdresser.getId()).size());
        print("items of the order", orderItems.findOrderItemsByOrderId(order.getId()).size());
        // The first item is deleted by its own id, leaving the second item under the order.
        orderItems.delete(first.getId());
        print("deleted item " + first.getId() + ", items left", orderItems.findOrderItemsByOrderId(order.getId()).size());
        // No user has this login, so this prints the empty Optional as "Optional.empty".
        print("user by login nobody", users.findByLogin("nobody"));

        // Closing the context releases its beans once every step has printed.
        context.close();
    }

    private static IamCustomer customer(IamCustomerRepository customers, String login, IamHairdresser creator) {
        IamCustomer customer = new IamCustomer();
        customer.setLogin(login);
        customer.setCreator(creator);
        // save writes the generated id into customer, so the caller can read it from the returned
        // entity.
        customers.save(customer);
        return customer;
    }

    private static void print(String step, Object result) {
        // Each line is printed as the step and the result joined by ": ", for example "saved
        // order, id: 1".
        System.out.println(step + ": " + result);
    }
}
